package unnamed

typealias e22 = com.google.gson.JsonObject
