// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): ne_2 with only the members this app calls.
package com.ironsource;

public class ne_2 {}
