// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): InitListener with only the members this app calls.
package com.unity3d.ironsourceads;

public interface InitListener {}
