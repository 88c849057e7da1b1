package com.selrabex.models.definitions

/**
 * Marks the classes that travel as JSON (see br.com.caldador.model.asJson).
 */
interface Model
