/*
 * Plain Exception subclass whose only payload is the message passed in.
 */
package br.com.caldador.model.Exceptions

class BitmapDownloadException(message: String) : Exception(message)
