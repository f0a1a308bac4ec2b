/*
 * Holds country and territory names as public string constants, each followed by trailing
 * whitespace: most have a tab and then spaces, and some have spaces only. The padding is part of
 * each value, so it travels wherever the constant is shown, compared or used as a key. The class
 * has no methods and no state. Each field is a compile-time constant, which Java inlines into
 * every class that reads it, so editing a value needs those classes recompiled.
 */
package com.gallavik.worldcupquiz.util;

/**
 * Only static fields and the implicit public constructor, so an instance carries nothing and the
 * constants are read through the class name.
 */
public class CountryUtil {

	/**
	 * Example: AFGHANISTAN.equals("Afghanistan") is false because of the padding, while
	 * AFGHANISTAN.trim() gives "Afghanistan", since String.trim removes leading and trailing
	 * characters up to U+0020, tab and space included.
	 */
	public static final String AFGHANISTAN           = "Afghanistan\t           ";
	public static final String ALBANIA               = "Albania\t               ";
	public static final String ALGERIA               = "Algeria\t               ";
	/**
	 * Padded with spaces only and no tab, like ANTIGUA, ARAB, BOSNIA, BRITISH, BURKINA, CAPE,
	 * GUINEA, PUERTO, SAINT, TRINIDAD, TURKMENISTAN and VANUATU. Cutting at the first tab
	 * therefore works for tabbed values but not here: "Arab    ".split("\t")[0] keeps its spaces,
	 * whereas trim handles both forms.
	 */
	public static final String AMERICAN              = "American                ";
	public static final String ANDORRA               = "Andorra\t               ";
	public static final String ANGOLA                = "Angola\t                 ";
	public static final String ANGUILLA              = "Anguilla\t               ";
	public static final String ANTARCTICA            = "Antarctica\t             ";
	public static final String ANTIGUA               = "Antigua                 ";
	public static final String ARAB                  = "Arab                    ";
	public static final String ARGENTINA             = "Argentina\t             ";
	public static final String ARMENIA               = "Armenia\t               ";
	public static final String ARUBA                 = "Aruba\t                 ";
	public static final String AUSTRALIA             = "Australia\t             ";
	public static final String AUSTRIA               = "Austria\t               ";
	public static final String AZERBAIJAN            = "Azerbaijan\t             ";
	public static final String BAHAMAS               = "Bahamas\t               ";
	public static final String BAHRAIN               = "Bahrain\t               ";
	public static final String BANGLADESH            = "Bangladesh\t             ";
	public static final String BARBADOS              = "Barbados\t               ";
	public static final String BELARUS               = "Belarus\t               ";
	public static final String BELGIUM               = "Belgium\t               ";
	public static final String BELIZE                = "Belize\t                 ";
	public static final String BENIN                 = "Benin\t                 ";
	public static final String BERMUDA               = "Bermuda\t               ";
	public static final String BHUTAN                = "Bhutan\t                 ";
	public static final String BOLIVIA               = "Bolivia\t               ";
	public static final String BOSNIA                = "Bosnia                  ";
	public static final String BOTSWANA              = "Botswana\t               ";
	/**
	 * Holds "BouvetIsland" with no space between the words, so matching a spaced form such as
	 * "Bouvet Island" against it fails even after trimming.
	 */
	public static final String BOUVETISLAND          = "BouvetIsland\t           ";
	public static final String BRAZIL                = "Brazil\t                 ";
	public static final String BRITISH               = "British                 ";
	public static final String BRUNEI                = "Brunei\t                 ";
	public static final String BULGARIA              = "Bulgaria\t               ";
	public static final String BURKINA               = "Burkina                 ";
	public static final String BURUNDI               = "Burundi\t               ";
	public static final String CAMBODIA              = "Cambodia\t               ";
	public static final String CAMEROON              = "Cameroon\t               ";
	public static final String CANADA                = "Canada\t                 ";
	public static final String CAPE                  = "Cape                    ";
	/**
	 * Also written without an inner space, as is CHRISTMASISLAND below, while COOK and FALKLAND
	 * keep one.
	 */
	public static final String CAYMANISLANDS         = "CaymanIslands\t         ";
	public static final String CHAD                  = "Chad\t                   ";
	public static final String CHILE                 = "Chile\t                 ";
	public static final String CHINA                 = "China\t                 ";
	public static final String CHRISTMASISLAND       = "ChristmasIsland\t       ";
	/**
	 * The identifier names only the first word, while the value is "Cocos(Keeling)Islands" with
	 * parentheses and no spaces. Used as a regular expression, the parentheses would form a group
	 * rather than match themselves, so such use would need Pattern.quote.
	 */
	public static final String COCOS                 = "Cocos(Keeling)Islands\t ";
	public static final String COLOMBIA              = "Colombia\t               ";
	public static final String COMOROS               = "Comoros\t               ";
	public static final String CONGO                 = "Congo\t                 ";
	/**
	 * The value holds "Cook Islands" with an inner space that trim leaves in place, because trim
	 * only touches the ends.
	 */
	public static final String COOK                  = "Cook Islands\t           ";
	public static final String COSTA                 = "Costa Rica\t             ";
	public static final String CROATIA               = "Croatia\t               ";
	public static final String CUBA                  = "Cuba\t                   ";
	public static final String CYPRUS                = "Cyprus\t                 ";
	/**
	 * The identifier keeps one word, while the value carries the full two-word "Czech Republic".
	 */
	public static final String CZECH                 = "Czech Republic\t         ";
	public static final String DENMARK               = "Denmark\t               ";
	public static final String DJIBOUTI              = "Djibouti\t               ";
	public static final String DOMINICA              = "Dominica\t               ";
	public static final String ECUADOR               = "Ecuador\t               ";
	public static final String EGYPT                 = "Egypt\t                 ";
	public static final String ERITREA               = "Eritrea\t               ";
	public static final String ESTONIA               = "Estonia\t               ";
	public static final String ETHIOPIA              = "Ethiopia\t               ";
	/**
	 * The identifier drops the second word, while the value keeps "Faeroe Islands".
	 */
	public static final String FAEROE                = "Faeroe Islands\t         ";
	public static final String FALKLAND              = "Falkland Islands\t       ";
	public static final String FIJI                  = "Fiji\t                   ";
	public static final String FINLAND               = "Finland\t               ";
	public static final String FRANCE                = "France\t                 ";
	public static final String GABON                 = "Gabon\t                 ";
	public static final String GAMBIA                = "Gambia\t                 ";
	public static final String GEORGIA               = "Georgia\t               ";
	public static final String GERMANY               = "Germany\t               ";
	public static final String GHANA                 = "Ghana\t                 ";
	public static final String GIBRALTAR             = "Gibraltar\t             ";
	public static final String GREECE                = "Greece\t                 ";
	public static final String GREENLAND             = "Greenland\t             ";
	public static final String GRENADA               = "Grenada\t               ";
	public static final String GUADELOUPE            = "Guadeloupe\t             ";
	public static final String GUAM                  = "Guam\t                   ";
	public static final String GUATEMALA             = "Guatemala\t             ";
	public static final String GUINEA                = "Guinea                  ";
	public static final String GUYANA                = "Guyana\t                 ";
	public static final String HAITI                 = "Haiti\t                 ";
	public static final String HONDURAS              = "Honduras\t               ";
	/**
	 * The identifier joins the words, but the value "Hong Kong" has a space, so the identifier
	 * cannot be turned into the display text by changing case.
	 */
	public static final String HONGKONG              = "Hong Kong\t             ";
	public static final String HUNGARY               = "Hungary\t               ";
	public static final String ICELAND               = "Iceland\t               ";
	public static final String INDIA                 = "India\t                 ";
	public static final String INDONESIA             = "Indonesia\t             ";
	public static final String IRAN                  = "Iran\t                   ";
	public static final String IRAQ                  = "Iraq\t                   ";
	public static final String IRELAND               = "Ireland\t               ";
	public static final String ISRAEL                = "Israel\t                 ";
	public static final String ITALY                 = "Italy\t                 ";
	public static final String JAMAICA               = "Jamaica\t               ";
	public static final String JAPAN                 = "Japan\t                 ";
	public static final String JORDAN                = "Jordan\t                 ";
	public static final String KAZAKHSTAN            = "Kazakhstan\t             ";
	public static final String KENYA                 = "Kenya\t                 ";
	public static final String KIRIBATI              = "Kiribati\t               ";
	public static final String KUWAIT                = "Kuwait\t                 ";
	public static final String KYRGYZSTAN            = "Kyrgyzstan\t             ";
	public static final String LAOS                  = "Laos\t                   ";
	public static final String LATVIA                = "Latvia\t                 ";
	public static final String LEBANON               = "Lebanon\t               ";
	public static final String LESOTHO               = "Lesotho\t               ";
	public static final String LIBERIA               = "Liberia\t               ";
	public static final String LIBYA                 = "Libya\t                 ";
	public static final String LIECHTENSTEIN         = "Liechtenstein\t         ";
	public static final String LITHUANIA             = "Lithuania\t             ";
	public static final String LUXEMBOURG            = "Luxembourg\t             ";
	public static final String MACAU                 = "Macau\t                 ";
	/**
	 * The final letter of this identifier is lower case; Java identifiers are case-sensitive, so
	 * code must refer to it exactly as MACEDONIa.
	 */
	public static final String MACEDONIa             = "Macedonia\t             ";
	public static final String MADAGASCAR            = "Madagascar\t             ";
	public static final String MALAWI                = "Malawi\t                 ";
	public static final String MALAYSIA              = "Malaysia\t               ";
	public static final String MALDIVES              = "Maldives\t               ";
	public static final String MALI                  = "Mali\t                   ";
	public static final String MALTA                 = "Malta\t                 ";
	/**
	 * The value is "Marshall Islands", two words, though the identifier holds one.
	 */
	public static final String MARSHALL              = "Marshall Islands\t       ";
	public static final String MARTINIQUE            = "Martinique\t             ";
	public static final String MAURITANIA            = "Mauritania\t             ";
	public static final String MAURITIUS             = "Mauritius\t             ";
	public static final String MAYOTTE               = "Mayotte\t               ";
	public static final String MEXICO                = "Mexico\t                 ";
	public static final String MICRONESIA            = "Micronesia\t             ";
	public static final String MOLDOVA               = "Moldova\t               ";
	public static final String MONACO                = "Monaco\t                 ";
	public static final String MONGOLIA              = "Mongolia\t               ";
	public static final String MONTSERRAT            = "Montserrat\t             ";
	public static final String MOROCCO               = "Morocco\t               ";
	public static final String MOZAMBIQUE            = "Mozambique\t             ";
	public static final String MYANMAR               = "Myanmar\t               ";
	public static final String NAMIBIA               = "Namibia\t               ";
	public static final String NAURU                 = "Nauru\t                 ";
	public static final String NEPAL                 = "Nepal\t                 ";
	/**
	 * Like NEWZEALAND below, the identifier joins two words that the value keeps apart.
	 */
	public static final String NEWCALEDONIA          = "New Caledonia\t         ";
	public static final String NEWZEALAND            = "New Zealand\t           ";
	public static final String NICARAGUA             = "Nicaragua\t             ";
	public static final String NIGER                 = "Niger\t                 ";
	public static final String NIGERIA               = "Nigeria\t               ";
	public static final String NIUE                  = "Niue\t                   ";
	public static final String NORFOLK               = "Norfolk Island\t         ";
	/**
	 * Unlike most constants here, this identifier and NORTH_KOREA separate words with an
	 * underscore; the values still use a plain space.
	 */
	public static final String NORTHERN_MARIANAS     = "Northern Marianas\t     ";
	public static final String NORTH_KOREA           = "North Korea\t           ";
	public static final String NORWAY                = "Norway\t                 ";
	public static final String OMAN                  = "Oman\t                   ";
	public static final String PAKISTAN              = "Pakistan\t               ";
	public static final String PALAU                 = "Palau\t                 ";
	public static final String PANAMA                = "Panama\t                 ";
	public static final String PARAGUAY              = "Paraguay\t               ";
	public static final String PERU                  = "Peru\t                   ";
	public static final String PHILIPPINES           = "Philippines\t           ";
	public static final String POLAND                = "Poland\t                 ";
	public static final String PORTUGAL              = "Portugal\t               ";
	/**
	 * Holds a single word, like SAINT and CAPE, so the value itself carries no more than what the
	 * identifier shows.
	 */
	public static final String PUERTO                = "Puerto                  ";
	public static final String QATAR                 = "Qatar\t                 ";
	public static final String ROMANIA               = "Romania\t               ";
	public static final String RUSSIA                = "Russia\t                 ";
	public static final String RWANDA                = "Rwanda\t                 ";
	public static final String SAINT                 = "Saint                   ";
	public static final String SAMOA                 = "Samoa\t                 ";
	/**
	 * The identifier is one word, while the value "Sandwich Islands" has two.
	 */
	public static final String SANDWICH              = "Sandwich Islands\t       ";
	public static final String SANMARINO             = "San Marino\t             ";
	/**
	 * Two-word value under a joined identifier, as with SIERRALEONE, SOUTHAFRICA and SRILANKA.
	 */
	public static final String SAUDIARABIA           = "Saudi Arabia\t           ";
	public static final String SENEGAL               = "Senegal\t               ";
	public static final String SEYCHELLES            = "Seychelles\t             ";
	public static final String SIERRALEONE           = "Sierra Leone\t           ";
	public static final String SINGAPORE             = "Singapore\t             ";
	public static final String SLOVAKIA              = "Slovakia\t               ";
	public static final String SLOVENIA              = "Slovenia\t               ";
	/**
	 * The value keeps the space in "Solomon Islands", unlike the joined BOUVETISLAND form.
	 */
	public static final String SOLOMONISLANDS        = "Solomon Islands\t       ";
	public static final String SOMALIA               = "Somalia\t               ";
	public static final String SOUTHAFRICA           = "South Africa\t           ";
	/**
	 * Uses an underscore in the identifier, like NORTH_KOREA, while neighbours such as SOUTHAFRICA
	 * join their words.
	 */
	public static final String SOUTH_KOREA           = "South Korea\t           ";
	public static final String SPAIN                 = "Spain\t                 ";
	public static final String SRILANKA              = "Sri Lanka\t             ";
	public static final String SUDAN                 = "Sudan\t                 ";
	public static final String SURINAME              = "Suriname\t               ";
	public static final String SWAZILAND             = "Swaziland\t             ";
	public static final String SWEDEN                = "Sweden\t                 ";
	public static final String SWITZERLAND           = "Switzerland\t           ";
	public static final String SYRIA                 = "Syria\t                 ";
	public static final String TAIWAN                = "Taiwan\t                 ";
	public static final String TAJIKISTAN            = "Tajikistan\t             ";
	public static final String TANZANIA             = "Tanzania\t               ";
	public static final String THAILAND              = "Thailand\t               ";
	public static final String TOGO                  = "Togo\t                   ";
	public static final String TOKELAU               = "Tokelau\t               ";
	public static final String TONGA                 = "Tonga\t                 ";
	public static final String TRINIDAD              = "Trinidad                ";
	public static final String TUNISIA               = "Tunisia\t               ";
	public static final String TURKEY                = "Turkey\t                 ";
	public static final String TURKMENISTAN          = "Turkmenistan            ";
	public static final String TUVALU                = "Tuvalu\t                 ";
	public static final String UGANDA                = "Uganda\t                 ";
	public static final String UKRAINE               = "Ukraine\t               ";
	/**
	 * Both this and UNITEDSTATES hold two-word values with an inner space and trailing padding, so
	 * a lookup keyed on trimmed text must keep the inner space.
	 */
	public static final String UNITEDKINGDOM         = "United Kingdom\t         ";
	public static final String UNITEDSTATES          = "United States\t         ";
	public static final String URUGUAY               = "Uruguay\t               ";
	public static final String UZBEKISTAN            = "Uzbekistan\t             ";
	public static final String VANUATU               = "Vanuatu                 ";
	public static final String VENEZUELA             = "Venezuela\t             ";
	public static final String VIETNAM               = "Vietnam\t               ";
	/**
	 * Two words in the value, "Western Sahara", under a joined identifier.
	 */
	public static final String WESTERNSAHARA         = "Western Sahara\t         ";
	public static final String YEMEN                 = "Yemen\t                 ";
	public static final String YUGOSLAVIA            = "Yugoslavia\t             ";
	public static final String ZAMBIA                = "Zambia\t                 ";
	/**
	 * No array or list gathers these constants, so a new one is reachable only by its name; code
	 * that needs every value must keep its own collection or read the public static fields through
	 * reflection.
	 */
	public static final String ZIMBABWE              = "Zimbabwe\t               ";
	
	
}
