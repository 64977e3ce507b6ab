/*
 * Configures an activity launch by adding one fixed flags value to the given ActivityBuilder.
 */
package app.badge

import app.route.ActivityBuilder

@Suppress("ObjectLiteralToLambda")
val ActivityConfigLambda = object : Function1<ActivityBuilder, Unit> {
    override operator fun invoke(activityConfig: ActivityBuilder) = Unit.apply {
        activityConfig.addFlags(8519680)
    }
}
