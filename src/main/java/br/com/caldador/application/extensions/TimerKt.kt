/*
 * Lets a Kotlin lambda run repeatedly on a Timer by wrapping it in a TimerTask.
 */
package br.com.caldador.application.extensions

import java.util.Timer
import java.util.TimerTask

fun Timer.schedule(task: () -> Unit, delay: Long, period: Long) {
	this.schedule(object : TimerTask() {
		override fun run() {
			task()
		}
	}, delay, period)
}
