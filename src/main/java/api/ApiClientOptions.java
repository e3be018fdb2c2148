package api;

/** Options of an API; the location API has none, so null serves. */
public interface ApiClientOptions {}
