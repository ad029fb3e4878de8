package com.google.common.io

import java.nio.file.attribute.FileAttribute
import java.nio.file.attribute.PosixFilePermission
import java.nio.file.attribute.PosixFilePermissions

/** The permissions of Guava's temporary files ([s], rw-------) and directories ([D], rwx------). */
object p0_2 {
    @JvmStatic
    fun s(): Set<PosixFilePermission> = PosixFilePermissions.fromString("rw-------")

    @JvmStatic
    fun D(): Set<PosixFilePermission> = PosixFilePermissions.fromString("rwx------")
}

/** A file attribute holding fixed POSIX permissions. */
class r0_2(private val permissions: Set<PosixFilePermission>) : FileAttribute<Set<PosixFilePermission>> {
    override fun name(): String = "posix:permissions"
    override fun value(): Set<PosixFilePermission> = permissions
}

/** Supplies the permission attribute for a new temporary file or directory. */
interface s0_2 {
    fun get(): FileAttribute<*>
}
