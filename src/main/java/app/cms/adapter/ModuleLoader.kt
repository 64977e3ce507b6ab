/*
 * Suspending loader that takes a module converter and returns a converter.
 */
package app.cms.adapter

import app.cms.convert.ModuleConverter

interface ModuleLoader {

    suspend fun loadModules(
        converter: ModuleConverter<*, *>,
    ): ModuleConverter<*, *>
}
