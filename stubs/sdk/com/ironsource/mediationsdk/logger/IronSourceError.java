// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): IronSourceError with only the members this app calls.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {}
