package grow.internal.extensions

fun Int.toByteArray() = if (this <= 0) byteArrayOf(0) else {
    ArrayList<Byte>(4).apply {
        var tmp = this@toByteArray
        // Most significant byte first, every byte kept: 300 gives 0x01 0x2C.
        while (tmp > 0) {
            add(0, tmp.and(0xFF).toByte())
            tmp = tmp shr 8
        }
    }.toByteArray()
}
