package module

/** The module that provides configuration values. */
class ConfigModule
