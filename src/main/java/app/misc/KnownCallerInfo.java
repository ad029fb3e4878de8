/*
 * Immutable value object that pairs a caller's name and package name with its set of known
 * signatures. Equality, hashing and toString all use those three fields.
 */
package app.misc;

import java.util.LinkedHashSet;

import callers.KnownSignature;

public final class KnownCallerInfo {
	public final LinkedHashSet<KnownSignature> signatures;
	public final String name;
	public final String packageName;

	/**
	 * The LinkedHashSet keeps insertion order for toString. Set equality still ignores order.
	 */
	public KnownCallerInfo(String name, String packageName, LinkedHashSet<KnownSignature> signatures) {
		this.name = name;
		this.packageName = packageName;
		this.signatures = signatures;
	}

	@Override
	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof KnownCallerInfo) {
				KnownCallerInfo knownCallerInfo = (KnownCallerInfo) o;
				// A null name or packageName here would throw NullPointerException.
				if (this.name.equals(knownCallerInfo.name) && this.packageName.equals(knownCallerInfo.packageName) && this.signatures.equals(knownCallerInfo.signatures)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int nameHash = this.name.hashCode();
		// Computes (nameHash * 31 + packageHash) * 31 + signaturesHash. This is consistent with
		// equals, because equal objects share all three hashes.
		return this.signatures.hashCode() + (this.packageName.hashCode() + nameHash * 31) * 31;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("KnownCallerInfo(name=");
		sb.append(this.name);
		sb.append(", packageName=");
		sb.append(this.packageName);
		sb.append(", signatures=");
		sb.append(this.signatures);
		sb.append(")");
		return sb.toString();
	}
}
