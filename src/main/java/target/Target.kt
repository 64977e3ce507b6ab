package target

/** An object that a controller acts on (here: the view that slides). */
interface Target
