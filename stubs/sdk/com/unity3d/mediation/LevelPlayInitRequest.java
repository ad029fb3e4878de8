// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): LevelPlayInitRequest with only the members this app calls.
package com.unity3d.mediation;

public class LevelPlayInitRequest {}
