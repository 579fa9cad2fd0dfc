package com.draroro.base

/**
 * Base of the models that layouts bind as their xmlmodel variable.
 */
open class BaseXmlModel
