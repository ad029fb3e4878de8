package app.select

/** A select expression in progress. */
interface Selection
