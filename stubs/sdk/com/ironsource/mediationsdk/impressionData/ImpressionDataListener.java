// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): ImpressionDataListener with only the members this app calls.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {}
