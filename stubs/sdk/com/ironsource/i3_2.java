// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): i3_2 with only the members this app calls.
package com.ironsource;

public class i3_2 {}
