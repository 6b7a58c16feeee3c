// Stand-in for PremiumHelper's rate-dialog style (closed SDK, not served): colour resources.
package rate

class DialogStyle(val buttonColor: Int, val buttonTextColor: Int?, val backgroundColor: Int?, val textColor: Int?)
