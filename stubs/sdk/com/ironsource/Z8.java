// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): Z8 with only the members this app calls.
package com.ironsource;

public class Z8 {}
