// Stand-in for the Pangle SDK (not rebuilt here): hkl with only the members this app calls.
package com.bykv.vk.openvk.nb.nb.nb.hkl;

public abstract class hkl {
    public abstract String po();
    public abstract void on();
}
