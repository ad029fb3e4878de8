package accessibility

typealias ViewCommand = androidx.core.view.accessibility.AccessibilityViewCommand
typealias CommandArgs = androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
