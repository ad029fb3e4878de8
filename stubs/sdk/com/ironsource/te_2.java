// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): te_2 with only the members this app calls.
package com.ironsource;

public class te_2 {}
