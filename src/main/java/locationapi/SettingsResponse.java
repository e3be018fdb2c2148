/*
 * Holds nothing; a mode-0 status callback completes its task with one.
 */
package locationapi;

public final class SettingsResponse {}
