/*
 * Reads the receipt photo file, if any, out of a price state.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState
import java.io.File

internal object PhotoFileSelector : (PurchasesState.Price) -> File? by PurchasesState.Price::photoFile
