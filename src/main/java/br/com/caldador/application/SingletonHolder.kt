package br.com.caldador.application

/**
 * Base for a companion object that builds its class's single instance on first use, from the
 * argument of that first call.
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}
