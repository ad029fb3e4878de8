// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): InitRequest with only the members this app calls.
package com.unity3d.ironsourceads;

public class InitRequest {}
