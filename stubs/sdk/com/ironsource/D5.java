// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): D5 with only the members this app calls.
package com.ironsource;

public class D5 {}
