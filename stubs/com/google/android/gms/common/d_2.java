// Stands in for Play services' renamed Feature: a feature a service offers, by name and version.
package com.google.android.gms.common;

public final class d_2 {
  public final String v;
  private final long version;

  public d_2(String name, long version) {
    this.v = name;
    this.version = version;
  }

  public long d() {
    return version;
  }
}
