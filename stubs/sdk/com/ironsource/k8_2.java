// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): k8_2 with only the members this app calls.
package com.ironsource;

public class k8_2 {}
