package app.workmodel

import workspec.WorkSpecRecord

/** A work spec handed to a scheduler. */
class WorkItem(@JvmField val spec: WorkSpecRecord)
