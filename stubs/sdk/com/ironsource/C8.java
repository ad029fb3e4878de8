// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): C8 with only the members this app calls.
package com.ironsource;

public class C8 {}
