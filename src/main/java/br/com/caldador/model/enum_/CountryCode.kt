/*
 * Pairs each country enum with the countryId string that User's country lookup matches against.
 */
package br.com.caldador.model.enum_

enum class CountryCode(val countryId: String) {
    PE(countryId = "51"),
    MX(countryId = "52"),
    AR(countryId = "54"),
    BR(countryId = "55"),
    CL(countryId = "56"),
    CO(countryId = "57"),
    UY(countryId = "598")
}
