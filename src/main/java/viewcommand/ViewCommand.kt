package viewcommand

typealias ViewCommand = androidx.core.view.accessibility.AccessibilityViewCommand
typealias CommandArguments = androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
