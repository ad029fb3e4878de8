// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): re_2 with only the members this app calls.
package com.ironsource;

public class re_2 {}
