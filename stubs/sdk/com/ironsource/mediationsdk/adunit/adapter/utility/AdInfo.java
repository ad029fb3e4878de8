// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): AdInfo with only the members this app calls.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {}
