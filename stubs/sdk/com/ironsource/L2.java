// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): L2 with only the members this app calls.
package com.ironsource;

public class L2 {}
