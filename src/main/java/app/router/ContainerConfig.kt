package app.router

/** The view id of the container a routed fragment opens in. */
class ContainerConfig(val containerId: Int)
