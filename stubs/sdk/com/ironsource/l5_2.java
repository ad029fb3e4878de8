// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): l5_2 with only the members this app calls.
package com.ironsource;

public class l5_2 {}
