// Stands in for the Google Maps renderer (play-services-maps 17.0.0), which needs Play services and is not on a
// Robolectric device: a Robolectric shadow (named in @Config(shadows)) of SupportMapFragment whose getMapAsync hands
// the callback a real GoogleMap over a stand-in of its delegate (a java.lang.reflect.Proxy). The stand-in keeps what
// the app puts on the map (markers, polygons and their properties), moves the camera as asked, answers the camera
// position and the region a 360x640 dp screen shows around it, and after each camera move calls the move-started
// listener, then (on the main looper) the camera-idle listener and the animation's onFinish. A tap at a point goes to
// the polygon listener or the map listener, as the renderer sends it. It draws nothing.
package host

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zze
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow

object GoogleMaps {

    /** One map per fragment, handed (on the main looper) to every getMapAsync, as the map does; its view is blank. */
    @Implements(SupportMapFragment::class)
    class MapFragment {
        var map: StandInMap? = null

        @Implementation
        fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = FrameLayout(inflater.context)

        @Implementation
        fun getMapAsync(callback: OnMapReadyCallback) {
            // The camera-update and icon factories, which the map's own code sets up when it loads: what they make is
            // the factory method's name and arguments.
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { _, m, a -> ObjectWrapper.wrap(m.name to a) } as ICameraUpdateFactoryDelegate)
            BitmapDescriptorFactory.zza(proxy(zze::class.java) { _, m, a -> ObjectWrapper.wrap(m.name to a) } as zze)
            val ready = map ?: StandInMap().also { map = it }
            Handler(Looper.getMainLooper()).post { callback.onMapReady(ready.googleMap) }
        }
    }

    /** The map of the activity's map fragment, once the app has asked for it. */
    fun of(activity: FragmentActivity): StandInMap? = activity.supportFragmentManager.fragments
        .firstNotNullOfOrNull { (it as? SupportMapFragment)?.let { fragment -> Shadow.extract<MapFragment>(fragment).map } }

    /** Something put on the map: its options' properties, then what the app sets on it. */
    class Shape(val kind: String, id: String, options: Any, type: Class<*>) {
        private val props = HashMap<String, Any?>(mapOf("Id" to id))
        var removed = false
        val delegate: Any = proxy(type) { p, m, a ->
            when {
                m.name == "remove" -> { removed = true; null }
                m.name == "zzj" && a.isEmpty() -> System.identityHashCode(p) // the delegate's hashCode
                a.size == 1 && m.parameterTypes[0] == type -> a[0] === p // the delegate's equals
                else -> bag(props, m, a)
            }
        }
        init {
            options.javaClass.methods.filter { it.parameterCount == 0 && it.declaringClass == options.javaClass && (it.name.startsWith("get") || it.name.startsWith("is")) }
                .forEach { props[it.name.removePrefix("get").removePrefix("is")] = it.invoke(options) }
        }
        operator fun get(key: String) = props[key]
    }

    class StandInMap {
        val shapes = CopyOnWriteArrayList<Shape>()
        private val settings: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap()) // of the map and its UI settings
        private val listeners: MutableMap<String, Pair<Class<*>, Any?>> = Collections.synchronizedMap(HashMap())
        @Volatile var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        val googleMap = GoogleMap(proxy(IGoogleMapDelegate::class.java) { _, m, a -> call(m, a) } as IGoogleMapDelegate)

        val markers get() = shapes.filter { it.kind == "Marker" && !it.removed }
        val polygons get() = shapes.filter { it.kind == "Polygon" && !it.removed }

        /** A tap on a marker, as the map reports it to the app's listener. */
        fun click(marker: Shape) = fire(listeners["MarkerClickListener"], "zza", marker.delegate)

        /** A tap at a point: to the polygon listener when a shown clickable polygon holds it, else to the map listener. */
        fun tap(at: LatLng) {
            val polygon = polygons.lastOrNull { it["Clickable"] == true && it["Visible"] == true && inside(at, it) }
            if (polygon != null) fire(listeners["PolygonClickListener"], "zza", polygon.delegate)
            else fire(listeners["MapClickListener"], "onMapClick", at)
        }

        /** Even-odd over the outline and its holes: a ray east of the point crosses their edges an odd number of times. */
        @Suppress("UNCHECKED_CAST")
        private fun inside(at: LatLng, polygon: Shape): Boolean =
            (listOf(polygon["Points"] as List<LatLng>) + (polygon["Holes"] as List<List<LatLng>>?).orEmpty()).sumOf { ring ->
                ring.indices.count { i ->
                    val (a, b) = ring[i] to ring[(i + 1) % ring.size]
                    (a.latitude > at.latitude) != (b.latitude > at.latitude) &&
                        at.longitude < a.longitude + (at.latitude - a.latitude) / (b.latitude - a.latitude) * (b.longitude - a.longitude)
                }
            } % 2 == 1

        private fun call(m: Method, a: List<Any?>): Any? = when {
            m.name == "getCameraPosition" -> camera
            m.name == "getUiSettings" -> proxy(IUiSettingsDelegate::class.java) { _, um, ua -> bag(settings, um, ua) }
            m.name == "getProjection" -> proxy(IProjectionDelegate::class.java) { _, pm, _ -> if (pm.name == "getVisibleRegion") visibleRegion() else null }
            m.name.startsWith("add") -> Shape(m.name.drop(3), m.name.drop(3).lowercase() + shapes.size, a[0]!!, m.returnType).also { shapes += it }.delegate
            m.name == "moveCamera" || m.name.startsWith("animateCamera") ->
                move(ObjectWrapper.unwrap(a[0] as IObjectWrapper), if (a.size > 1) m.parameterTypes.last() to a.last() else null)
            m.name.startsWith("setOn") -> { listeners[m.name.removePrefix("setOn")] = m.parameterTypes[0] to a[0]; null }
            else -> bag(settings, m, a)
        }

        private fun move(update: Pair<String, List<Any?>>, callback: Pair<Class<*>, Any?>?) {
            fire(listeners["CameraMoveStartedListener"], "onCameraMoveStarted", GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
            val (how, a) = update
            val (at, zoom) = when (how) {
                "newLatLng" -> a[0] as LatLng to camera.zoom
                "newLatLngZoom" -> a[0] as LatLng to a[1] as Float
                "newLatLngBounds" -> (a[0] as LatLngBounds).let { b -> // the zoom at which the bounds fill the screen
                    val fit = min(360.0 * 360 / 256 / (b.northeast.longitude - b.southwest.longitude), 640.0 * 360 / 256 / (b.northeast.latitude - b.southwest.latitude))
                    b.center to (ln(fit) / ln(2.0)).toFloat().coerceIn(2f, 21f)
                }
                else -> camera.target to camera.zoom
            }
            camera = CameraPosition(at, min(zoom, settings["MaxZoomPreference"] as Float? ?: 21f), 0f, 0f)
            Handler(Looper.getMainLooper()).post {
                fire(listeners["CameraIdleListener"], "onCameraIdle")
                fire(callback, "onFinish")
            }
        }

        private fun fire(listener: Pair<Class<*>, Any?>?, method: String, vararg args: Any?) {
            listener?.second?.let { l -> listener.first.methods.first { it.name == method }.invoke(l, *args) }
        }

        /** The region a 360x640 dp screen shows around the camera (256 dp span the world at zoom 0). */
        private fun visibleRegion(): VisibleRegion {
            val c = camera.target
            val dLng = 360.0 * 360 / 256 / 2.0.pow(camera.zoom.toDouble()) / 2
            val dLat = dLng * 640 / 360 * cos(Math.toRadians(c.latitude))
            val (sw, ne) = LatLng(c.latitude - dLat, c.longitude - dLng) to LatLng(c.latitude + dLat, c.longitude + dLng)
            return VisibleRegion(sw, LatLng(sw.latitude, ne.longitude), LatLng(ne.latitude, sw.longitude), ne, LatLngBounds(sw, ne))
        }
    }

    private fun proxy(type: Class<*>, handler: (Any, Method, List<Any?>) -> Any?): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { p, m, a ->
            val args = a?.toList().orEmpty()
            when {
                m.declaringClass == Any::class.java -> when (m.name) { "equals" -> p === args[0]; "hashCode" -> System.identityHashCode(p); else -> "stand-in ${type.simpleName}" }
                m.name == "asBinder" -> null
                else -> handler(p, m, args)
            }
        }

    /** Plain properties: setX keeps a value, getX and isX give it back (or the type's zero). */
    private fun bag(props: MutableMap<String, Any?>, m: Method, a: List<Any?>): Any? {
        val key = when {
            m.name.startsWith("set") -> { props[m.name.drop(3)] = if (a.size == 1) a[0] else a; null }
            m.name.startsWith("get") -> m.name.drop(3)
            m.name.startsWith("is") -> m.name.drop(2)
            else -> null
        }
        return key?.let { props[it] } ?: when (m.returnType) {
            Boolean::class.javaPrimitiveType -> false; Int::class.javaPrimitiveType -> 0; Float::class.javaPrimitiveType -> 0f
            Double::class.javaPrimitiveType -> 0.0; Long::class.javaPrimitiveType -> 0L; else -> null
        }
    }
}
