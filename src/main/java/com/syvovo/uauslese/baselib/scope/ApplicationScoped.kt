/*
 * Declares a javax.inject scope annotation, kept at runtime and documented.
 */
package com.syvovo.uauslese.baselib.scope

import java.lang.annotation.Documented
import javax.inject.Scope

@Scope
@Documented
@Retention
annotation class ApplicationScoped
