package app.core.ui

/** The country the server's country check saw ("ip_country", as WelcomeCountryConsumer stores it); "" when unknown. */
var AppPreferences.ipCountry: String
    get() = getString("ip_country", "") ?: ""
    set(value) {
        setString("ip_country", value)
    }
