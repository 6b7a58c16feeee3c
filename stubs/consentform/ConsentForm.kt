// Stand-in for Google's User Messaging Platform: a consent-form error and the listener for a failed form load.
package consentform

class FormError(errorCode: Int, val message: String)

fun interface FormLoadFailureListener {
    fun onConsentFormLoadFailure(error: FormError)
}
