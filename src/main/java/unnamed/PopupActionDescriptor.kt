/*
 * PopupActionType under another name, interchangeable with it wherever it is used.
 */
package unnamed

import com.ixratia.groundio.architecture.popup.PopupActionType

typealias PopupActionDescriptor = PopupActionType
