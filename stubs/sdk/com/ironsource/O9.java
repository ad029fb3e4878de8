// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): O9 with only the members this app calls.
package com.ironsource;

public class O9 {}
