// Stand-in for the backend: the marker images it serves, drawn as small round dots of one colour.
package backend

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object Png {
    private const val SIZE = 32

    /** A SIZE x SIZE RGBA PNG: a dot of the colour "#RRGGBB" on a transparent ground. */
    fun dot(hex: String): ByteArray {
        val rgb = hex.removePrefix("#").toInt(16)
        val raw = ByteArrayOutputStream()
        val centre = (SIZE - 1) / 2.0
        for (y in 0 until SIZE) {
            raw.write(0)
            for (x in 0 until SIZE) {
                val inside = (x - centre) * (x - centre) + (y - centre) * (y - centre) <= centre * centre
                raw.write(rgb shr 16 and 0xFF); raw.write(rgb shr 8 and 0xFF); raw.write(rgb and 0xFF)
                raw.write(if (inside) 0xFF else 0)
            }
        }
        val deflated = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { it.write(raw.toByteArray()) } }
        val png = ByteArrayOutputStream()
        val data = DataOutputStream(png)
        data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk(data, "IHDR", ByteArrayOutputStream().also {
            DataOutputStream(it).apply { writeInt(SIZE); writeInt(SIZE); write(8); write(6); write(0); write(0); write(0) }
        }.toByteArray())
        chunk(data, "IDAT", deflated.toByteArray())
        chunk(data, "IEND", ByteArray(0))
        return png.toByteArray()
    }

    private fun chunk(out: DataOutputStream, type: String, body: ByteArray) {
        out.writeInt(body.size)
        val typeAndBody = type.toByteArray() + body
        out.write(typeAndBody)
        out.writeInt(CRC32().apply { update(typeAndBody) }.value.toInt())
    }
}
