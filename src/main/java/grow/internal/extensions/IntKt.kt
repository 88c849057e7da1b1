package grow.internal.extensions

fun Int.toByteArray() = if (this <= 0) byteArrayOf(0) else {
    ArrayList<Byte>(this / 255 + 1).apply {
        var tmp = this@toByteArray
        while ((tmp.and(0xFF)) > 0) {
            add(tmp.and(0xFF).toByte())
            tmp = tmp shr 8
        }
    }.toByteArray()
}
