// Stand-in for the ThinkUp/TopOn SDK (not rebuilt here): TUAdInfo with only the members this app calls.
package com.thinkup.core.api;

public class TUAdInfo {}
