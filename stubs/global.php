<?php
// Stand-in for the app's backend, global.php, served by PHP's own server
// (php -S 127.0.0.1:8080 -t stubs). It answers the four actions of ApiInterFace, named by the
// POSTed "page", as JSON arrays computed from the data file store.json beside it, or from the
// file that the environment variable JAWHARA_STORE names. An unknown page answers [].
$store = json_decode(file_get_contents(getenv('JAWHARA_STORE') ?: __DIR__ . '/store.json'), true);
$products = $store['products'];

switch ($_POST['page'] ?? '') {
    case 'getPagerMain':
        $answer = $products;
        break;
    case 'getAllSections':
        $answer = $store['sections'];
        break;
    case 'getProductsBySectionId':
        $sectionId = $_POST['sectionId'] ?? '';
        $answer = array_filter($products, fn($p) => (string) $p['sectionId'] === $sectionId);
        break;
    case 'getProductsBySearch':
        $value = $_POST['value'] ?? '';
        $answer = array_filter($products, fn($p) => stripos($p['name'], $value) !== false);
        break;
    default:
        $answer = [];
}

header('Content-Type: application/json');
echo json_encode(array_values($answer));
