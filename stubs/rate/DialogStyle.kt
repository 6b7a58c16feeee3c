// Stand-in for PremiumHelper's rate-dialog style (closed SDK, not served): colour resources, taken and not read back here.
package rate

class DialogStyle(buttonColor: Int, buttonTextColor: Int?, backgroundColor: Int?, textColor: Int?)
