package unnamed

typealias MultipartRequest = retrofit2.http.Multipart
