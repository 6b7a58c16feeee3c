// Stand-in for PremiumHelper's support e-mail pair (closed SDK, not served).
package rate

class LanguagesBinding(val supportEmail: String, val supportEmailVip: String)
